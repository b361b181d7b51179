// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage: a pushed message; the app
// reads none of its fields.
package com.umeng.message.entity;

public class UMessage {
}
