/*
 * Samples a point along a trajectory for a progress value from 0 to 1. The trajectory is a chain
 * of sections that each get an equal share of that progress, and each section is either a straight
 * segment (two points) or a quadratic Bezier curve (three points). Each public call runs a fixed
 * chain of steps: pick the section from the progress, find where that section's coordinates begin
 * in the flat points array, interpolate inside it, then compute the next progress value. These
 * steps hand their results to each other through the static fields, so their order matters and
 * concurrent calls would overwrite each other's values.
 */
package slots.reznic.net.controllers;

import slots.reznic.net.objects.Trajectory;
import slots.reznic.net.objects.TrajectoryAnimationDataPack;
import slots.reznic.net.utils.Param;

public class TrajectoryAniamtionController {
	/**
	 * Results of the last call; x, y and z keep their previous values when a section's point count
	 * is neither 2 nor 3, because the switches have no default.
	 */
	private static float x = 0, y = 0, z = 0;
	/**
	 * Index of the section holding the current progress, and the offset in pointsArray where that
	 * section's first coordinate sits.
	 */
	private static int currentSection = 0, currentSectionFirstElementPosition = 0;
	private static float t = 0;

	/**
	 * Returns a fresh pack holding the position and, in t, the progress value to pass in on the
	 * next frame.
	 */
	public static TrajectoryAnimationDataPack animationPosition2D(Trajectory trajectory, float positionAnimationState) {
		TrajectoryAnimationDataPack padp = new TrajectoryAnimationDataPack();

		calcCurentSection(trajectory, positionAnimationState);
		calcCurrentSectionFirstElementPosition2D(trajectory);
		calcXY(trajectory, positionAnimationState);
		calcPositionAnimationT(trajectory, positionAnimationState);

		padp.t = t;
		padp.x = x;
		padp.y = y;

		return padp;
	}

	/**
	 * Fills and returns the pack passed in rather than allocating one; pointsArray must hold x,y,z
	 * triples.
	 */
	public static TrajectoryAnimationDataPack animationPosition3D(Trajectory trajectory, float positionAnimationState,
			TrajectoryAnimationDataPack padp) {
		calcCurentSection(trajectory, positionAnimationState);
		calcCurrentSectionFirstElementPosition3D(trajectory);
		calcXYZ(trajectory, positionAnimationState);
		calcPositionAnimationT(trajectory, positionAnimationState);

		padp.t = t;
		padp.x = x;
		padp.y = y;
		padp.z = z;

		return padp;
	}

	/**
	 * A section lasting d seconds adds 1/(FPS*d) per frame, so crossing its 1/n share of progress
	 * takes FPS*d/n frames.
	 */
	private static void calcPositionAnimationT(Trajectory trajectory, float positionAnimationState) {
		t = positionAnimationState;
		t += 1f / (Param.FPS * trajectory.sectionDurationArray[currentSection]);
	}

	private static void calcXY(Trajectory trajectory, float positionAnimationState) {
		// Rescales global progress to the 0..1 position inside the current section: with 3
		// sections and progress 0.5, section 1 starts at 1/3, so pas = (0.5 - 0.333) / 0.333 =
		// 0.5.
		float pas = (positionAnimationState - 1f / trajectory.sectionsArray.length * (float) currentSection)
				/ (1f / (float) trajectory.sectionsArray.length);

		switch (trajectory.sectionsArray[currentSection]) {

		// Two points: straight-line interpolation between the x,y pair at the offset and the pair
		// two floats later.
		case 2:
			x = ((1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition] + trajectory.pointsArray[currentSectionFirstElementPosition
					+ 2]
					* pas);
			y = ((1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 1] + trajectory.pointsArray[currentSectionFirstElementPosition
					+ 3]
					* pas);
			break;
		// Three points: quadratic Bezier weights (1-p)², 2p(1-p) and p², with the middle point as
		// the control; at pas 0.5 the result is a quarter of each end point plus half the control
		// point.
		case 3:
			x = ((1 - pas) * (1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition] + 2 * pas * (1 - pas)
					* trajectory.pointsArray[currentSectionFirstElementPosition + 2] + pas * pas * trajectory.pointsArray[currentSectionFirstElementPosition
					+ 4]);
			y = ((1 - pas) * (1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 1] + 2 * pas * (1 - pas)
					* trajectory.pointsArray[currentSectionFirstElementPosition + 3] + pas * pas * trajectory.pointsArray[currentSectionFirstElementPosition
					+ 5]);
		}

	}

	private static void calcXYZ(Trajectory trajectory, float positionAnimationState) {
		// Same rescaling and formulas as calcXY, but neighbouring points sit 3 and 6 floats on
		// instead of 2 and 4.
		float pas = (positionAnimationState - 1f / (float) trajectory.sectionsArray.length * (float) currentSection)
				/ (1f / (float) trajectory.sectionsArray.length);

		switch (trajectory.sectionsArray[currentSection]) {

		// Two-point sections, like three-point ones, read interleaved x,y,z triples.
		case 2:
			x = ((1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition] + trajectory.pointsArray[currentSectionFirstElementPosition
					+ 3]
					* pas);
			y = ((1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 1] + trajectory.pointsArray[currentSectionFirstElementPosition
					+ 4]
					* pas);
			z = ((1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 2] + trajectory.pointsArray[currentSectionFirstElementPosition
					+ 5]
					* pas);
			break;
		case 3:
			x = ((1 - pas) * (1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition] + 2 * pas * (1 - pas)
					* trajectory.pointsArray[currentSectionFirstElementPosition + 3] + pas * pas * trajectory.pointsArray[currentSectionFirstElementPosition
					+ 6]);
			y = ((1 - pas) * (1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 1] + 2 * pas * (1 - pas)
					* trajectory.pointsArray[currentSectionFirstElementPosition + 4] + pas * pas * trajectory.pointsArray[currentSectionFirstElementPosition
					+ 7]);
			z = ((1 - pas) * (1 - pas) * trajectory.pointsArray[currentSectionFirstElementPosition + 2] + 2 * pas * (1 - pas)
					* trajectory.pointsArray[currentSectionFirstElementPosition + 5] + pas * pas * trajectory.pointsArray[currentSectionFirstElementPosition
					+ 8]);
			break;
		}
	}

	private static void calcCurentSection(Trajectory trajectory, float positionAnimationState) {
		// Progress 1.0 gives n, which the clamp maps to the last section, so pas reaches 1 and the
		// final point is reachable.
		currentSection = (int) (positionAnimationState / (1f / (float) trajectory.sectionsArray.length));
		if (currentSection >= trajectory.sectionsArray.length) {
			currentSection = trajectory.sectionsArray.length - 1;
		}

	}

	private static void calcCurrentSectionFirstElementPosition2D(Trajectory trajectory) {
		int pointsCount = 0;
		if (currentSection == 0) {
			currentSectionFirstElementPosition = 0;
		}
		// Sums the floats used by all earlier sections; sections do not share points, so with
		// sectionsArray {2, 3} section 1 starts at offset 4.
		for (int i = 0; i < currentSection; i++) {
			pointsCount += trajectory.sectionsArray[i] * 2;

		}
		currentSectionFirstElementPosition = pointsCount;
	}

	private static void calcCurrentSectionFirstElementPosition3D(Trajectory trajectory) {
		int pointsCount = 0;
		if (currentSection == 0) {
			currentSectionFirstElementPosition = 0;
		}
		for (int i = 0; i < currentSection; i++) {
			// Three floats per point here, so the same {2, 3} layout puts section 1 at offset 6.
			pointsCount += trajectory.sectionsArray[i] * 3;
		}
		currentSectionFirstElementPosition = pointsCount;
	}

}
