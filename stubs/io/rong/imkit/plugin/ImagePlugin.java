// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.ImagePlugin: picks an image with the system
// picker and sends it as an ImageMessage to the conversation.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return PluginIcon.of(context, 0xFF4CAF50);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        // One image per pick, through the system chooser; IMKit's plugin opens its own gallery
        // picker, which can select several images.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        extension.startActivityForPluginResult(intent, 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ImageMessage content = ImageMessage.obtain(data.getData(), data.getData());
            Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(), content);
            RongIM.getInstance().sendMediaMessage(message, null, null, null);
        }
    }
}
