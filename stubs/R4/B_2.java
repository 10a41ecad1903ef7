// Stand-in for a multimap's value-collection kind (obfuscated name R4.B_2): a marker, nothing is read from it.
package R4;

public class B_2 {
}
