package com.dorrivik.cyzj.rong.massage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 商品卡片消息. content is the goods DataListBean (id, picture, productName, type, price) as JSON,
 * as ConversationActivity sends it.
 */
@MessageTag(value = "RCD:GoodsMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomeGoodsMsg extends MessageContent {

    public String content;

    public static CustomeGoodsMsg obtain(String content) {
        CustomeGoodsMsg msg = new CustomeGoodsMsg();
        msg.content = content;
        return msg;
    }
}
