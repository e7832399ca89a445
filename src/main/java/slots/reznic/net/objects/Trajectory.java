/*
 * Holds a trajectory as three arrays: constraint point coordinates, section type codes and section
 * durations.
 */
package slots.reznic.net.objects;

import slots.reznic.net.utils.AbstractUtilsAPI;

public class Trajectory {
	public float[] pointsArray = null;
	public int[] sectionsArray = null;
	public float[] sectionDurationArray = null;

	public Trajectory() {
	}

	public Trajectory(float[] constraintPoints, 
			int[] types, 
			float[] sectionDurationArr) 
	{
		
		if( constraintPoints == null ){
			AbstractUtilsAPI.logW(Trajectory.class, "Trajectory()  pointsArray is null ");
		}else if( types == null ){
			AbstractUtilsAPI.logW(Trajectory.class, "Trajectory()  sectionsArray is null ");
		}else if( sectionDurationArr == null ){
			AbstractUtilsAPI.logW(Trajectory.class, "Trajectory()  sectionDurationArray is null ");
		}else{

			// Copies keep the trajectory apart from the caller's arrays. If any input is null, the
			// first null one is logged and all three fields stay null.
			pointsArray = constraintPoints.clone();
			sectionsArray = types.clone();
			sectionDurationArray = sectionDurationArr.clone();
		}
	}
}
