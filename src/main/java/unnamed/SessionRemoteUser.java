/*
 * Describes a media session's remote user by package name, pid and uid. It is built either from
 * raw values or from a platform RemoteUserInfo.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class SessionRemoteUser extends RemoteUserInfoImplBase {

    public SessionRemoteUser(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public SessionRemoteUser(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
