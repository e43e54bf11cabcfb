/*
 * Stand-in for the Windows DLL IctiProcessMonitor: a JNI library for Linux with the natives of
 * the class IctiProcessMonitor (default package) that the program calls.
 * - ProcessLockManager/ProcessUnlockManager: an exclusive lock on the manager's lock file, kept
 *   while the process lives, so only one manager runs at a time.
 * - IsRunning: whether the ICTI service (stubs/java/.../IctiServico) holds its own lock file.
 * - GetSerialPortsAvailable: the serial devices present, joined with ';'.
 */
#include <jni.h>
#include <fcntl.h>
#include <glob.h>
#include <string.h>
#include <unistd.h>

#define LOCK_MANAGER "/tmp/IctiManager.lock"
#define LOCK_ICTI "/tmp/IctiServico.lock"

static int fdManager = -1;

static void preencheLock(struct flock *fl, short tipo)
{
	memset(fl, 0, sizeof(*fl));
	fl->l_type = tipo;
	fl->l_whence = SEEK_SET;
}

JNIEXPORT jboolean JNICALL Java_IctiProcessMonitor_ProcessLockManager(JNIEnv *env, jobject obj)
{
	struct flock fl;

	if (fdManager >= 0)
		return JNI_TRUE;
	fdManager = open(LOCK_MANAGER, O_RDWR | O_CREAT, 0666);
	if (fdManager < 0)
		return JNI_FALSE;
	preencheLock(&fl, F_WRLCK);
	if (fcntl(fdManager, F_SETLK, &fl) < 0) {
		close(fdManager);
		fdManager = -1;
		return JNI_FALSE;
	}
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_IctiProcessMonitor_ProcessUnlockManager(JNIEnv *env, jobject obj)
{
	if (fdManager >= 0) {
		close(fdManager);
		fdManager = -1;
	}
}

JNIEXPORT jboolean JNICALL Java_IctiProcessMonitor_IsRunning(JNIEnv *env, jobject obj)
{
	struct flock fl;
	int fd = open(LOCK_ICTI, O_RDONLY);
	jboolean rodando = JNI_FALSE;

	if (fd < 0)
		return JNI_FALSE;
	preencheLock(&fl, F_WRLCK);
	if (fcntl(fd, F_GETLK, &fl) == 0 && fl.l_type != F_UNLCK)
		rodando = JNI_TRUE;
	close(fd);
	return rodando;
}

JNIEXPORT jstring JNICALL Java_IctiProcessMonitor_GetSerialPortsAvailable(JNIEnv *env, jobject obj)
{
	char portas[4096] = "";
	glob_t g;
	size_t i;

	memset(&g, 0, sizeof(g));

	glob("/dev/ttyS*", 0, NULL, &g);
	glob("/dev/ttyUSB*", GLOB_APPEND, NULL, &g);
	glob("/dev/ttyACM*", GLOB_APPEND, NULL, &g);
	for (i = 0; i < g.gl_pathc; i++) {
		if (strlen(portas) + strlen(g.gl_pathv[i]) + 2 > sizeof(portas))
			break;
		strcat(portas, g.gl_pathv[i]);
		strcat(portas, ";");
	}
	globfree(&g);
	return (*env)->NewStringUTF(env, portas);
}
