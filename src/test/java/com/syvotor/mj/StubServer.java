package com.syvotor.mj;

import java.lang.reflect.Method;

/**
 * Starts the API server stand-in (stubs/api-server) once per test JVM and points ApiUrls at it. The
 * server is loaded by the system class loader, so every Robolectric sandbox talks to the same one.
 */
public final class StubServer {

    private StubServer() {
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Class<?> server = Class.forName("mjstub.ApiServer", true, ClassLoader.getSystemClassLoader());
            Method method = server.getMethod(name, types);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so tests need not declare them.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if needed and reloads its seed data. */
    public static synchronized void start() {
        // The system property doubles as the started flag, and it is shared across sandboxes
        // because system properties belong to the whole JVM.
        if (System.getProperty("mj.apiBase") == null) {
            // The server is asked to start on port 0, and the value it returns becomes the port in
            // the base URL.
            String base = "http://127.0.0.1:" + call("start", new Class<?>[] {int.class}, 0) + "/";
            System.setProperty("mj.apiBase", base);
            System.setProperty("mj.uploadBase", base);
        }
        // The reset runs on every call, so each test starts from the seed data even when the
        // server was already up.
        call("reset", new Class<?>[0]);
    }

    /** What the server keeps, as JSON text: the requests' values as it stored them. */
    public static String data() {
        try {
            java.lang.reflect.Field db = Class.forName("mjstub.ApiServer", true, ClassLoader.getSystemClassLoader())
                    .getDeclaredField("db");
            db.setAccessible(true);
            // String.valueOf gives the text "null" when the field holds null.
            return String.valueOf(db.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last verification code the server made for a user (password reset, exchange). */
    public static String lastCode(String user) {
        return (String) call("lastCode", new Class<?>[] {String.class}, user);
    }

    /** Sets the server's day (null: today), for check-in on consecutive days. */
    public static void setToday(java.time.LocalDate day) {
        call("setToday", new Class<?>[] {java.time.LocalDate.class}, day);
    }
}
