// Stand-in for RongCloud IMKit ProviderTag: marks a message provider with the content class it shows.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * The SDK's ProviderTag has more elements than these, such as showPortrait.
     */
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;
}
