// Stand-in for a media library's internal holder made by ActionDispatcher kind 22 (obfuscated name H1.e_2).
package H1;

public class e_2 {
    public e_2(int kind) {
    }
}
