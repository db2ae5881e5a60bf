// Stand-in for a Google Mobile Ads internal: looks up a method whose class and method names are
// stored encrypted. No key is held here, so decrypt always fails.
package adsupport;

import com.google.android.gms.internal.ads.zzeh;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class ReflectiveMethodLoader {
    public Environment environment;
    public String encryptedClassName;
    public String encryptedMethodName;
    public Class<?>[] parameterTypes;
    public volatile Method method;
    public final CountDownLatch latch = new CountDownLatch(1);

    public static class Environment {
        public ClassLoader c;
        public byte[] e;
    }

    public String decrypt(byte[] key, String encrypted) throws zzeh, UnsupportedEncodingException {
        throw new zzeh();
    }
}
