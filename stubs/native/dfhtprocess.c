/*
 * Stand-in for the app's missing native key library libdfhtprocess (com.BRIMELOR.manager.KeyManager).
 * Built by build/aapt.sh into target/native. Each value is a setting read at call time: the system
 * property dfhtprocess.<name>, else the environment variable DFHTPROCESS_<NAME>; the tests and the start
 * runners set them. Nothing is decoded here and no key is written into the code.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

static jstring setting(JNIEnv *e, const char *prop, const char *env) {
    jclass sys = (*e)->FindClass(e, "java/lang/System");
    jmethodID get = (*e)->GetStaticMethodID(e, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*e)->CallStaticObjectMethod(e, sys, get, (*e)->NewStringUTF(e, prop));
    if (v != NULL) return v;
    const char *s = getenv(env);
    return (*e)->NewStringUTF(e, s ? s : "");
}

JNIEXPORT jstring JNICALL Java_com_BRIMELOR_manager_KeyManager_getDESKEY(JNIEnv *e, jclass c) {
    return setting(e, "dfhtprocess.deskey", "DFHTPROCESS_DESKEY");
}

JNIEXPORT jstring JNICALL Java_com_BRIMELOR_manager_KeyManager_getAppKey(JNIEnv *e, jclass c) {
    return setting(e, "dfhtprocess.appkey", "DFHTPROCESS_APPKEY");
}

JNIEXPORT jstring JNICALL Java_com_BRIMELOR_manager_KeyManager_getSalt(JNIEnv *e, jclass c) {
    return setting(e, "dfhtprocess.salt", "DFHTPROCESS_SALT");
}

/* The HTTP key: the three parts joined with the salt setting, as given; no key is derived here. */
JNIEXPORT jstring JNICALL Java_com_BRIMELOR_manager_KeyManager_getKeyData(JNIEnv *e, jclass c, jstring a, jstring b, jstring d) {
    jstring salt = setting(e, "dfhtprocess.salt", "DFHTPROCESS_SALT");
    jstring parts[4] = { a, b, d, salt };
    char buf[4096]; buf[0] = 0;
    for (int i = 0; i < 4; i++) {
        if (parts[i] == NULL) continue;
        const char *s = (*e)->GetStringUTFChars(e, parts[i], NULL);
        strncat(buf, s, sizeof(buf) - strlen(buf) - 1);
        (*e)->ReleaseStringUTFChars(e, parts[i], s);
    }
    return (*e)->NewStringUTF(e, buf);
}
