// Stand-in for ProfileInstaller's diagnostics callback (obfuscated name j4.b_2).
package j4;

public interface b_2 {
    void d();

    void f(int resultCode, Object data);
}
