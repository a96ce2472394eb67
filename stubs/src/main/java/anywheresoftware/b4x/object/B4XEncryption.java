// Stand-in for B4XEncryption (anywheresoftware.b4x.object.B4XEncryption): AES-128-CBC, key from the password by
// PBKDF2 (HmacSHA1) with a random salt; output = salt(8) + iv(16) + ciphertext.
package anywheresoftware.b4x.object;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
    private static final int SALT = 8, IV = 16;

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws GeneralSecurityException {
        SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = f.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1024, 128)).getEncoded();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    public byte[] Encrypt(byte[] data, String password) throws GeneralSecurityException {
        SecureRandom r = new SecureRandom();
        byte[] salt = new byte[SALT], iv = new byte[IV];
        r.nextBytes(salt);
        r.nextBytes(iv);
        byte[] enc = cipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(data);
        byte[] out = new byte[SALT + IV + enc.length];
        System.arraycopy(salt, 0, out, 0, SALT);
        System.arraycopy(iv, 0, out, SALT, IV);
        System.arraycopy(enc, 0, out, SALT + IV, enc.length);
        return out;
    }

    public byte[] Decrypt(byte[] data, String password) throws GeneralSecurityException {
        byte[] salt = Arrays.copyOfRange(data, 0, SALT), iv = Arrays.copyOfRange(data, SALT, SALT + IV);
        return cipher(Cipher.DECRYPT_MODE, password, salt, iv).doFinal(data, SALT + IV, data.length - SALT - IV);
    }
}
