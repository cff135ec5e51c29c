/*
 * Shows KeyValue options through ConditionAdapter, with each option's key, not its value, as the
 * row text.
 */
package com.ixvebex.agent.adapter.condition;

import android.content.Context;

import com.ixvebex.agent.bean.condition.KeyValue;

import java.util.List;

/**
 * Condition list of key-value options; each row shows the key, the selected one in green.
 */
public class KeyValueAdapter extends ConditionAdapter<KeyValue> {

    public KeyValueAdapter(Context context, List<KeyValue> keyValueList) {
        super(context, keyValueList, KeyValue::getKey);
    }
}
