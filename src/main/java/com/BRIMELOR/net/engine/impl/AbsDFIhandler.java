/*
 * Template for reply handlers: the stream overload drains the body into memory and passes it as
 * text to the subclass's string overload, and every failure on either side comes out as a
 * ParseException carrying only the message.
 */
package com.BRIMELOR.net.engine.impl;

import com.BRIMELOR.ENConstanValue;
import com.BRIMELOR.exception.ParseException;
import com.BRIMELOR.net.engine.Ihandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the reply body as UTF-8 text and hands it to parseResponse(String).
 */
public abstract class AbsDFIhandler implements Ihandler {

    @Override
    public Object parseResponse(InputStream in) throws ParseException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4 KB chunks until end of stream; closing the stream is left to the caller.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return parseResponse(new String(out.toByteArray(), ENConstanValue.UTF_8));
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        } catch (Exception e) {
            throw new ParseException(e.getMessage());
        }
    }

    public abstract Object parseResponse(String response) throws Exception;
}
