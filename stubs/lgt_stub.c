/*
 * Stand-in for the native log-upload SDK (libvpoly, libvzan_log, liblgt) that
 * com.vellevik.logutil.LgtUploadLogUtils wraps; the SDK and its server can't be had.
 * The Maven build compiles this one file under all three library names into target/native.
 * It keeps what init was given, remembers create()'s folder and "uploads" by appending each
 * message, and each local file's path and description, as a line to <folder>upload.log.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>
#include <sys/stat.h>
#include <unistd.h>

struct lgt {
    char *app_key, *app_name, *version, *channel, *account, *dir;
    int debug;
};

static char *copy(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void append(struct lgt *l, const char *line) {
    if (l == NULL || l->dir == NULL) return;
    char path[4096];
    snprintf(path, sizeof path, "%supload.log", l->dir);
    FILE *f = fopen(path, "a");
    if (f == NULL) return;
    fprintf(f, "%s\n", line);
    fclose(f);
    if (l->debug) fprintf(stderr, "lgt upload: %s\n", line);
}

JNIEXPORT jlong JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1init(JNIEnv *env, jobject self,
        jstring app_key, jstring app_name, jstring version, jstring channel, jstring account) {
    struct lgt *l = calloc(1, sizeof *l);
    l->app_key = copy(env, app_key);
    l->app_name = copy(env, app_name);
    l->version = copy(env, version);
    l->channel = copy(env, channel);
    l->account = copy(env, account);
    return (jlong) (intptr_t) l;
}

JNIEXPORT jlong JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1create(JNIEnv *env, jobject self,
        jlong instance, jstring dir, jint expires_days, jint max_file_size, jboolean wifi_only, jboolean save_wifi_only) {
    struct lgt *l = (struct lgt *) (intptr_t) instance;
    if (l == NULL) return -1;
    free(l->dir);
    l->dir = copy(env, dir);
    return mkdir(l->dir, 0700) == 0 || access(l->dir, W_OK) == 0 ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1set_1log_1debug(JNIEnv *env, jobject self,
        jlong instance, jboolean debug) {
    struct lgt *l = (struct lgt *) (intptr_t) instance;
    if (l != NULL) l->debug = debug;
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1uplaod_1msg(JNIEnv *env, jobject self,
        jlong instance, jstring msg) {
    char *m = copy(env, msg);
    if (m == NULL) return;
    append((struct lgt *) (intptr_t) instance, m);
    free(m);
}

JNIEXPORT void JNICALL Java_com_vellevik_logutil_LgtUploadLogUtils__1lgt_1uplaod_1local_1file(JNIEnv *env, jobject self,
        jlong instance, jstring file_path, jstring desc, jobject callback) {
    char *p = copy(env, file_path), *d = copy(env, desc);
    char *line = malloc(strlen(p ? p : "") + strlen(d ? d : "") + 8);
    sprintf(line, "file %s %s", p ? p : "", d ? d : "");
    append((struct lgt *) (intptr_t) instance, line);
    free(line);
    free(p);
    free(d);
}
