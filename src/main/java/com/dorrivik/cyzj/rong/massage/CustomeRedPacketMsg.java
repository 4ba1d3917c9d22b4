package com.dorrivik.cyzj.rong.massage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 转账消息. content is a RedPacketBean as JSON; ConversationActivity matches the object name
 * "RCD:TransferMsg".
 */
@MessageTag(value = "RCD:TransferMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomeRedPacketMsg extends MessageContent {

    public String content;

    public static CustomeRedPacketMsg obtain(String content) {
        CustomeRedPacketMsg msg = new CustomeRedPacketMsg();
        msg.content = content;
        return msg;
    }
}
