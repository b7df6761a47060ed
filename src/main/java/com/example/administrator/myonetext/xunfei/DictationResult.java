package com.example.administrator.myonetext.xunfei;

import java.util.List;

/**
 * One result of iFlytek dictation: {"ws":[{"cw":[{"w":"..."}]}, ...]}, a word slot per ws entry
 * with its candidates in cw, best first. toString() is the recognised text.
 */
public class DictationResult {
    private List<Words> ws;

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (ws != null) {
            for (Words words : ws) {
                if (words.cw != null && !words.cw.isEmpty() && words.cw.get(0).w != null) {
                    text.append(words.cw.get(0).w);
                }
            }
        }
        return text.toString();
    }

    public static class Words {
        private List<Cw> cw;
    }

    public static class Cw {
        private String w;
    }
}
