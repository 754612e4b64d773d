package com.norradex.thaivocabularymaster;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import scoreserver.ScoreServer;

/** The score server stand-in on the address that the build hands the app (score.server.url). */
class ScoreServerTest {
    static final String URL = System.getProperty("score.server.url");

    static ScoreServer start() throws IOException {
        ScoreServer server = new ScoreServer(URI.create(URL).getPort());
        server.start();
        return server;
    }

    /** What the server lists, as the ranking screen reads it. */
    static String list() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URL + "list").openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
