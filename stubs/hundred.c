/*
 * Stand-in for the game engine libhundred, which is not in this repository: a plain engine that
 * lets HundredRenderer run. It keeps points, unlocked games and a menu or a game in play, answers
 * finger lifts with flags and sound commands, and draws nothing.
 */
#include <jni.h>
#include <stdio.h>

#define FN(name) Java_com_obvovel_Games101_HundredRenderer_##name
#define QUEUE_SIZE 32

typedef struct {
	int cmd;
	int param;
	char name[16];
} Command;

static int s_init, s_width, s_height, s_lang;
static int s_points, s_unlocked, s_game, s_playing, s_flag;
static Command s_queue[QUEUE_SIZE];
static int s_head, s_count;

static void queueCommand(int cmd, const char *name, int param) {
	Command *c;
	if (s_count == QUEUE_SIZE)
		return;
	c = &s_queue[(s_head + s_count++) % QUEUE_SIZE];
	c->cmd = cmd;
	c->param = param;
	snprintf(c->name, sizeof(c->name), "%s", name);
}

JNIEXPORT void JNICALL FN(nativeInit)(JNIEnv *env, jclass cls, jstring apk, jstring data, jint width, jint lang) {
	s_init = 1;
	s_width = width;
	s_lang = lang;
	s_points = 0;
	s_unlocked = 1;
	s_game = 0;
	s_playing = 0;
	s_flag = 0;
	s_head = s_count = 0;
}

JNIEXPORT jboolean JNICALL FN(nativeIsEngineInit)(JNIEnv *env, jclass cls) {
	return s_init;
}

JNIEXPORT void JNICALL FN(nativeResize)(JNIEnv *env, jclass cls, jint width, jint height, jint dimh) {
	s_width = width;
	s_height = height;
}

JNIEXPORT void JNICALL FN(nativeRender)(JNIEnv *env, jclass cls, jint timeSlice) {
}

JNIEXPORT void JNICALL FN(nativePause)(JNIEnv *env, jclass cls) {
}

/* A finger lift: in the menu a button or the next game, in a game its completion. */
JNIEXPORT void JNICALL FN(nativeTouch)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y) {
	if (action != 1)
		return;
	if (s_playing) {
		s_playing = 0;
		s_points += 1000;
		s_unlocked++;
		s_flag = 100;
		queueCommand(0, "win", 0);
	} else if (y < s_height / 8.0f) {
		int button = (int)(x * 7 / s_width);
		s_flag = 1 + (button > 6 ? 6 : button);
	} else if (y >= s_height - s_height / 8.0f) {
		s_flag = 101;
	} else {
		s_game = s_unlocked;
		s_playing = 1;
		queueCommand(0, "click", 1);
		queueCommand(3, "music", 1);
	}
}

JNIEXPORT jboolean JNICALL FN(nativeGetPlayingFlag)(JNIEnv *env, jclass cls, jboolean backButton) {
	if (backButton)
		s_playing = 0;
	return s_playing;
}

JNIEXPORT jint JNICALL FN(nativeGetTapFreePointsFlag)(JNIEnv *env, jclass cls) {
	int flag = s_flag;
	s_flag = 0;
	return flag;
}

JNIEXPORT jint JNICALL FN(nativeGetCurrentGame)(JNIEnv *env, jclass cls) {
	return s_game;
}

JNIEXPORT jstring JNICALL FN(nativeGetGameName)(JNIEnv *env, jclass cls) {
	char name[32];
	snprintf(name, sizeof(name), "Game %d", s_game);
	return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jint JNICALL FN(nativeGetTotalPoints)(JNIEnv *env, jclass cls) {
	return s_points;
}

JNIEXPORT jint JNICALL FN(nativeGetUnlockedGames)(JNIEnv *env, jclass cls) {
	return s_unlocked;
}

JNIEXPORT jboolean JNICALL FN(nativeAddTapPoints)(JNIEnv *env, jclass cls, jint points) {
	s_points += points;
	return JNI_TRUE;
}

JNIEXPORT void JNICALL FN(nativeNotifyAddPoints)(JNIEnv *env, jclass cls, jint points) {
	s_points += points;
}

JNIEXPORT jint JNICALL FN(nativeGetCommand)(JNIEnv *env, jclass cls) {
	return s_count ? s_queue[s_head].cmd : -1;
}

JNIEXPORT jint JNICALL FN(nativeGetParam)(JNIEnv *env, jclass cls) {
	return s_count ? s_queue[s_head].param : 0;
}

JNIEXPORT jstring JNICALL FN(nativeGetName)(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, s_count ? s_queue[s_head].name : "");
}

JNIEXPORT void JNICALL FN(nativeNextCommand)(JNIEnv *env, jclass cls) {
	if (s_count) {
		s_head = (s_head + 1) % QUEUE_SIZE;
		s_count--;
	}
}
