// Stand-in for the app's native library "secrets" (it.openprojects.ralrinix.Secrets, loaded by
// System.loadLibrary("secrets")): getnPIysMSa returns its argument unchanged. Nothing is decoded.
#include <jni.h>

// public final native String getnPIysMSa(String)
JNIEXPORT jstring JNICALL
Java_it_openprojects_ralrinix_Secrets_getnPIysMSa(JNIEnv *env, jobject self, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    // A new string with the same text
    const jchar *chars = (*env)->GetStringChars(env, text, NULL);
    if (chars == NULL) {
        return NULL;
    }
    jstring copy = (*env)->NewString(env, chars, (*env)->GetStringLength(env, text));
    (*env)->ReleaseStringChars(env, text, chars);
    return copy;
}
