/*
 * Tracks, by tag, the stickers attached to one RenderModel. Each add or remove is wrapped in a
 * Runnable handed to internalOfferTask, so the tag list and the model's children change when that
 * task runs, not when the method returns.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.c_2;

public class StickerManager {

    public static int sViewPortWidth; // 视口宽度
    public static int sViewPortHeight; // 视口高度

    /**
     * Tags are kept in add order, duplicates included, and the list is only touched inside queued
     * tasks.
     */
    List<String> stickers = new ArrayList<>();
    RenderModel model;

    public StickerManager(RenderModel base) {
        model = base;
    }

    /**
     * 添加贴图
     *
     * @param tag     唯一标志, 修改 sticker 必备 tag
     * @param sticker Sticker IModel
     */
    public void addSticker(final String tag, final ISticker sticker) {
        model.internalOfferTask(null, new Runnable() {
            @Override
            public void run() {
                // The sticker is set up against this model and attached before its tag is
                // recorded. The cast requires the sticker to also be a c_2.
                sticker.initModel(model);
                sticker.initMaterial();
                model.addChildByTag(tag, (c_2) sticker);
                stickers.add(tag);
            }
        });
    }

    /**
     * 移除所有的 Stickers
     */
    public void removeAllStickers() {
        model.internalOfferTask(null, new Runnable() {
            @Override
            public void run() {
                for (String tag : stickers) {
                    model.removeChild(tag);
                }
                stickers.clear();
            }
        });
    }

    /**
     * 取消显示 tag 对应的 sticker
     *
     * @param tag 贴图唯一标志
     */
    public void removeSticker(final String tag) {
        model.internalOfferTask(null, new Runnable() {
            @Override
            public void run() {
                model.removeChild(tag);
                // List.remove drops only the first matching tag.
                stickers.remove(tag);
            }
        });
    }
}
