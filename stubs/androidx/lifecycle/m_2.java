// Stand-in for Lifecycle's event enum (obfuscated name androidx.lifecycle.m_2): the two events this project sends.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
