/*
 * Replaces the plus-panel contents for chats with one fixed set of seven plugins, ignoring
 * conversationType. RongUtil.registerExtensionPlugin installs this module in place of the default
 * one.
 */
package com.dorrivik.cyzj.rong;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightPlugin;

import java.util.ArrayList;
import java.util.List;

//自定义+号功能
public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A fresh list with new plugin instances is built on each call, so plugin objects are
        // never shared between conversations.
        List<IPluginModule> moduleList = new ArrayList<IPluginModule>();
        moduleList.add(new ImagePlugin());//图片
        moduleList.add(new CameraPlugin());//拍照
        moduleList.add(new SightPlugin());
        moduleList.add(new DefaultLocationPlugin());//位置
        moduleList.add(new AudioPlugin());//语音通话
        moduleList.add(new VideoPlugin());//视频通话
        moduleList.add(new RedPlugin());//发红包
        return moduleList;
    }
}
