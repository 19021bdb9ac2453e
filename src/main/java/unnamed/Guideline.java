package unnamed;

import java.util.HashMap;

/**
 * A guideline positioned relative to its parent, either at a fixed value, at an offset from the
 * parent's begin or end, or at a percentage of the parent's dimension.
 */
public class Guideline extends ConstraintWidget {
	/**
	 * -1 marks each of percent, beginOffset and endOffset as unset. addToSolver checks
	 * beginOffset, then endOffset, then percent, and applies only the first one set.
	 */
	public float percent = -1.0F;
	public int beginOffset = -1;
	public int endOffset = -1;

	/**
	 * Starts as topAnchor to match the initial orientation 0.
	 */
	public ConstraintAnchor anchor = topAnchor;
	public int orientation;
	public boolean anchorSet;


	/**
	 * Every anchor slot points at the one anchor, so lookups through mListAnchors always land on
	 * it.
	 */
	public Guideline() {
		orientation = 0;
		mAnchors.clear();
		mAnchors.add(anchor);
		final int count = mListAnchors.length;
		for (int i = 0; i < count; i++) {
			mListAnchors[i] = anchor;
		}
	}

	@Override
	public boolean isHorizontalSolvingPass() {
		return anchorSet;
	}

	@Override
	public boolean isVerticalSolvingPass() {
		return anchorSet;
	}

	/**
	 * Reads the solved position of the guideline's anchor and places the guideline along the
	 * parent: a vertical guideline (orientation 1) spans the parent's height, a horizontal one its
	 * width.
	 */
	@Override
	public void applyConstraints(LinearSystem system, boolean optimizeReferenceChain) {
		// Without a parent there is no dimension to span, so position and size are left unchanged.
		if (mParent == null) {
			return;
		}
		int position = system.getObjectVariableValue(anchor);
		if (orientation == 1) {
			mX = position;
			mY = 0;
			setHeight(mParent.getHeight());
			setWidth(0);
		} else {
			mX = 0;
			mY = position;
			setWidth(mParent.getWidth());
			setHeight(0);
		}
	}

	/**
	 * Indicate we want the guideline to use a certain value
	 *
	 * @param offset the fixed value of the guideline's anchor
	 */
	public void setAnchorValue(int offset) {
		ConstraintAnchor target = anchor;
		target.finalValue = offset;
		target.hasFinalValue = true;
		anchorSet = true;
	}

	/**
	 * Indicate the orientation of the guideline.
	 *
	 * @param orientation 1 for a vertical guideline, 0 for a horizontal one
	 */
	public void setOrientation(int orientation) {
		// Returning early when the orientation is unchanged keeps the current anchor lists.
		if (this.orientation == orientation) {
			return;
		}
		this.orientation = orientation;
		mAnchors.clear();
		if (this.orientation == 1) {
			anchor = leftAnchor;
		} else {
			anchor = topAnchor;
		}
		mAnchors.add(anchor);
		final int count = mListAnchors.length;
		for (int i = 0; i < count; i++) {
			mListAnchors[i] = anchor;
		}
	}

	@Override
	public void addToSolver(LinearSystem system, boolean optimize) {
		// The cast requires the parent to be a ConstraintWidgetContainer; a null parent adds no
		// constraints.
		ConstraintWidgetContainer parent = (ConstraintWidgetContainer) mParent;
		if (parent == null) {
			return;
		}
		// Left/right serve orientation 1; orientation 0 switches to top/bottom below.
		ConstraintAnchor x1 = parent.getAnchor(ConstraintAnchor.Type.LEFT);
		ConstraintAnchor x2 = parent.getAnchor(ConstraintAnchor.Type.RIGHT);

		boolean wrapX = false;
		if (mParent != null
				&& mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
			wrapX = true;
		}

		if (orientation == 0) {
			x1 = parent.getAnchor(ConstraintAnchor.Type.TOP);
			x2 = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
			wrapX = mParent != null
					&& mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
		}

		if (anchorSet) {
			if (anchor.hasFinalValue) {
				SolverVariable variable = system.createObjectVariable(anchor);
				system.addEquality(variable, anchor.finalValue);

				if (beginOffset != -1) {
					if (wrapX) {
						// need to stick the guideline on the right side
						SolverVariable right = system.createObjectVariable(x2);
						system.addGreaterThan(right, variable, 0, 5);
					}
				} else if (endOffset != -1) {
					if (wrapX) {
						SolverVariable right = system.createObjectVariable(x2);
						// need to stick the guideline on the left
						SolverVariable left = system.createObjectVariable(x1);
						system.addGreaterThan(variable, left, 0, 5);
						system.addGreaterThan(right, variable, 0, 5);
					}
				}
				// Cleared so the fixed value is used for one solver pass only; the next pass uses
				// the offsets or percent.
				anchorSet = false;
				return;
			}
		}

		if (beginOffset != -1) {
			SolverVariable variable = system.createObjectVariable(anchor);
			SolverVariable begin = system.createObjectVariable(x1);
			system.addEquality(variable, begin, beginOffset, 8);
			if (wrapX) {
				// need to stick the guideline on the right side
				SolverVariable right = system.createObjectVariable(x2);
				system.addGreaterThan(right, variable, 0, 5);
			}
		} else if (endOffset != -1) {
			SolverVariable variable = system.createObjectVariable(anchor);
			SolverVariable end = system.createObjectVariable(x2);
			// The end offset is negated: endOffset 20 with the parent's end at 300 places the
			// guideline at 280.
			system.addEquality(variable, end, -endOffset, 8);
			if (wrapX) {
				// need to stick the guideline on the left
				SolverVariable left = system.createObjectVariable(x1);
				system.addGreaterThan(variable, left, 0, 5);
				system.addGreaterThan(end, variable, 0, 5);
			}
		} else if (percent != -1) {
			SolverVariable variable = system.createObjectVariable(anchor);
			SolverVariable end = system.createObjectVariable(x2);
			float p = percent;
			ArrayRow row = system.createRow();
			// The row encodes -variable + p * end = 0, so percent 0.25 with the end at 400 puts
			// the guideline at 100.
			row.variables.put(variable, -1);
			row.variables.put(end, p);
			system.addConstraint(row);
		}
	}

	@Override
	public void copyFrom(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
		super.copyFrom(src, map);

		Guideline srcGuideline = (Guideline) src;
		percent = srcGuideline.percent;
		beginOffset = srcGuideline.beginOffset;
		endOffset = srcGuideline.endOffset;
		// Called last so the anchor is rebuilt for the copied orientation. An equal orientation
		// keeps the current anchor, and anchorSet is not copied.
		setOrientation(srcGuideline.orientation);
	}

	@Override
	public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
		switch (anchorType.ordinal()) {
			// horizontal-axis anchors belong to a vertical guideline
			case 1:
			case 3: {
				if (orientation == 1) {
					return anchor;
				}
				return null;
			}
			// vertical-axis anchors belong to a horizontal guideline
			case 2:
			case 4: {
				if (orientation == 0) {
					return anchor;
				}
				return null;
			}
		}
		return null;
	}

	@Override
	public boolean hasDependentAnchors() {
		return true;
	}
}
