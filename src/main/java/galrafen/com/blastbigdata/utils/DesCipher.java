/*
 * Encrypts strings to bytes and decrypts bytes to strings with DESede under one key. A static
 * initializer builds a single encrypt Cipher and a single decrypt Cipher from getKey's bytes,
 * using the provider's default mode and padding. Every call to encrypt or decrypt reuses those two
 * instances.
 */
package galrafen.com.blastbigdata.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用DESede加密与解密,可对String进行加密,对byte[]进行解密
 */
public class DesCipher {

    private static Cipher encryptCipher = null;
    private static Cipher decryptCipher = null;

    static {
        // The key bytes come from the platform default charset; init exceptions are only printed.
        byte[] key = getKey().getBytes();
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "DESede");

            encryptCipher = Cipher.getInstance("DESede");
            encryptCipher.init(Cipher.ENCRYPT_MODE, spec);


            decryptCipher = Cipher.getInstance("DESede");
            decryptCipher.init(Cipher.DECRYPT_MODE, spec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its bytes form the DESede key used by the static initializer.
     */
    protected static String getKey() {
        return "REPLACE-WITH-24-BYTE-KEY";
    }

    /**
     * 加密函数：将String类型(GBK编码)转化为加密后的byte[]
     *
     * @param arrB 需加密的内容
     * @return 加密后的内容,内容为空或出错时返回null
     */
    public static final byte[] encrypt(String arrB) {
        byte[] response = null;
        // Null or empty input returns null before the cipher is touched.
        if (arrB == null || arrB.equals(""))
            return response;

        try {
            // Encrypts the GBK bytes; encoding, block-size or padding failures are printed and
            // return null.
            byte[] enContentBytes = arrB.getBytes("GBK");
            response = encryptCipher.doFinal(enContentBytes);
            return response;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return response;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return response;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return response;
        }
    }

    /**
     * 解密函数：将传入的数据解密并且转化为String类型,数据为空时返回null
     */
    public static final String decrypt(byte[] arrB) throws IllegalBlockSizeException, BadPaddingException {
        String bvalue = null;
        if (arrB == null || arrB.length == 0)
            return null;

        try {
            byte[] request = decryptCipher.doFinal(arrB);

            // Decodes with the platform default charset rather than GBK.
            bvalue = new String(request);
            return bvalue;

        } catch (IllegalBlockSizeException e) {
            // Cipher failures are rethrown to the caller, unlike encrypt, which returns null.
            throw e;
        } catch (BadPaddingException e) {
            throw e;
        }
    }
}
