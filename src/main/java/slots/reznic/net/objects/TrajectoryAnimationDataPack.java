/*
 * Mutable holder for one trajectory sample with x, y, z and t values.
 */
package slots.reznic.net.objects;

public class TrajectoryAnimationDataPack {
	public float x = 0;
	public float y = 0;
	public float z = 0;
	public float t = 0;
	
	public TrajectoryAnimationDataPack(){	
	}
}
