package com.google.android.a.a;

/**
 * Stand-in for the store licence library: the interface its checks answer on.
 * a(): licensed; a(reason): not licensed (561); b(error): the check could not run.
 */
public interface m {
    void a();

    void a(int reason);

    void b(int error);
}
