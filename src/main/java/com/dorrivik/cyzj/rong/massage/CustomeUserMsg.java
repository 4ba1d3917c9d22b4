package com.dorrivik.cyzj.rong.massage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 名片消息. title is a user (headImg, nickName) as JSON, drawn by UserMessageItemProvider.
 */
@MessageTag(value = "RCD:UserMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomeUserMsg extends MessageContent {

    public String title;
}
