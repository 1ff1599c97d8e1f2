/*
 * Turns bytes into text and back. encode runs the shared ByteEncoder and passes its output to
 * reverse. decode passes its input through fromHex and then a new ByteDecoder, returning null on
 * null input or on any exception.
 */
package galrafen.com.blastbigdata.utils;

public class StringCodec
{

	private static final ByteEncoder encoder = new ByteEncoder();
	

	
	public static final String encode(byte[] data)
	{
		return data == null ? null : reverse(encoder.encode(data));
	}

	public static final byte[] decode(String data)
	{
		byte[] response = null;
				
		if (data != null)
		{
			ByteDecoder decoder = new ByteDecoder();
			try
			{
				response = decoder.decode(fromHex(data));
			} catch (Exception e)
			{
			}
		}
		
		return response;
	}

	
	/**
	 * 把正常的字符转为16进制
	 * @param str
	 * @return
	 */
	public static String reverse(String str) {
		// Writes each char's code with Integer.toHexString after a 0RS prefix, so the input A
		// becomes 0RS41.
		String result = "";
		for(int i=0; i<str.length();i++) {
			result += Integer.toHexString(str.charAt(i));
		}
		return "0RS" + result;
	}
	/**
	 * 把16进制转为正常的字符
	 * @param hexString
	 * @return
	 */
	public static String fromHex(String hexString) {
        //if hexString startsWith '0RS'  means the srting is a reverse string so first,make the String is reverse.
        if("0RS".equals(hexString.substring(0, 3))){
            // The 0RS prefix is dropped and the remaining characters are reversed by toHex before
            // the pairs are parsed.
            hexString = toHex(hexString.substring(3));
        }

        // A trailing odd digit is ignored, and a pair that fails to parse leaves a zero byte; the
        // bytes are then read as UTF-8.
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            try {
                byteArray[i] = (byte) (Integer
                        .parseInt(hexString.substring(2 * i, 2 * i + 2), 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexString = new String(byteArray, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexString;
    }
	/**
	 * 颠倒字符串(目的是把16进制字符串颠倒)
	 * @param str
	 * @return
	 */
    public static String toHex(String str){
        char[] chars = str.toCharArray();
        final int half = chars.length >> 1 ;
        final int last = chars.length - 1 ;
        // Swaps ends toward the middle, so abcd becomes dcba and the middle of an odd-length
        // string stays put.
        for(int i = 0; i < half; i++){
            final char temp = chars[i];
            chars[i] = chars[last - i];
            chars[last - i] = temp;
        }
        return new String(chars);
    }
}
