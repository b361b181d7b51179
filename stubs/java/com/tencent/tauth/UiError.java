// Stand-in for the Tencent QQ connect SDK's com.tencent.tauth.UiError: used only as a type.
package com.tencent.tauth;

public class UiError {
}
