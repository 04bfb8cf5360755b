/*
 * Collects what Unity receives: the Unity stand-in prints each UnitySendMessage, and this rule
 * reads those lines off the standard output while a test runs.
 */
package com.pridelor.core;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class UnityMessages extends ExternalResource {
    private static final String PREFIX = "Unity <- ";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
    }

    /** Every message so far as "object.method(text)", oldest first. */
    public List<String> all() {
        List<String> messages = new ArrayList<>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith(PREFIX)) {
                messages.add(line.substring(PREFIX.length()));
            }
        }
        return messages;
    }

    public String last() {
        List<String> messages = all();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void clear() {
        out.reset();
    }
}
