// Stand-in for ML Kit's detector task type (util.DetectorTask): named only as a return type.
package util;

public class DetectorTask {
}
