/*
 * lysdk: the key material behind com.pelvavik.sdk.domain.DesDeclaration's native methods.
 * The values are this project's own.
 */
#include <jni.h>

static const jbyte KEY[] = {0x4d, 0x31, 0x6b, 0x27, 0x58, 0x12, 0x6e, 0x3a};
static const jbyte IV[] = {0x15, 0x62, 0x2c, 0x79, 0x0e, 0x47, 0x33, 0x50};
static const jchar K[] = {'q', '7', 'T', 'm', '2', 'x', 'K', 'c', '9', 'e', 'W', 'p'};

static jbyteArray toBytes(JNIEnv *env, const jbyte *data, jsize length)
{
	jbyteArray array = (*env)->NewByteArray(env, length);
	(*env)->SetByteArrayRegion(env, array, 0, length, data);
	return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_pelvavik_sdk_domain_DesDeclaration_getKeyValue(JNIEnv *env, jobject self)
{
	return toBytes(env, KEY, sizeof(KEY));
}

JNIEXPORT jbyteArray JNICALL Java_com_pelvavik_sdk_domain_DesDeclaration_getIv(JNIEnv *env, jobject self)
{
	return toBytes(env, IV, sizeof(IV));
}

JNIEXPORT jcharArray JNICALL Java_com_pelvavik_sdk_domain_DesDeclaration_getK(JNIEnv *env, jobject self)
{
	jsize length = sizeof(K) / sizeof(K[0]);
	jcharArray array = (*env)->NewCharArray(env, length);
	(*env)->SetCharArrayRegion(env, array, 0, length, K);
	return array;
}
