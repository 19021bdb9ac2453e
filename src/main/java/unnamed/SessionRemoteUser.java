package unnamed;

import android.media.session.MediaSessionManager;

public final class SessionRemoteUser extends CompositeKey2 {

    public SessionRemoteUser(String str, int i, int i2) {
        super(str, i, i2);
        new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    public SessionRemoteUser(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        // Same key layout as the other constructor: package name, pid, uid.
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
