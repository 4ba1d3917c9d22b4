// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: base of every message body.
// Messages stay in memory on this device, so no encode/decode is needed.
package io.rong.imlib.model;

public abstract class MessageContent {
}
