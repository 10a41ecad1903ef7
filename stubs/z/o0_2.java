// Stand-in for a CameraX controller request (obfuscated name z.o0_2).
package z;

public class o0_2 {
}
