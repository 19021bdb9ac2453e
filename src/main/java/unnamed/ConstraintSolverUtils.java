/*
 * Places solver widgets into clusters for one orientation, where 0 uses the horizontal group id
 * and 1 uses the vertical one. findOrCreateGroup picks or builds the cluster for a widget, merging
 * clusters when a widget already belongs to another one. After adding the widget, it hands the
 * same list and cluster to each of the widget's anchors through addToGroup, so connected widgets
 * join the same cluster. findGroupById is a linear lookup over the same list, and isWrapOrFixed
 * classifies a pair of size behaviours.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintSolverUtils {
    public static WidgetCluster findOrCreateGroup(SolverWidget widget, int orientation, ArrayList<WidgetCluster> groups, WidgetCluster group) {
      int groupId;
      if(orientation == 0) {
         groupId = widget.horizontalGroupId;
      } else {
         groupId = widget.verticalGroupId;
      }

      // The widget already names a cluster other than the one passed in. If that cluster is found
      // in the list, the passed cluster's members are moved into it and the passed cluster is
      // dropped from the list, so the two merge into one.
      if(groupId != -1 && (group == null || groupId != group.id)) {
         for(int index = 0; index < groups.size(); ++index) {
            WidgetCluster candidate = groups.get(index);
            if(candidate.id == groupId) {
               if(group != null) {
                  group.moveTo(orientation, candidate);
                  groups.remove(group);
               }

               group = candidate;
               break;
            }
         }
      } else if(groupId != -1) {
         // The widget already sits in the passed cluster, so nothing is added or walked again.
         return group;
      }

      // This is reached when neither the widget nor the caller supplied a cluster. It is also
      // reached when the widget's id matched nothing in the list and no cluster was passed.
      if(group == null) {
         if(widget instanceof WidgetHelper) {
            WidgetHelper helper = (WidgetHelper)widget;
            int index = 0;
            int helperGroupId;

            // This scans the helper's children in order and stops at the first child with an id
            // set for this orientation. If none has one, the result is -1.
            while(true) {
               if(index >= helper.widgetCount) {
                  helperGroupId = -1;
                  break;
               }

               SolverWidget child = helper.widgets[index];
               if(orientation == 0) {
                  helperGroupId = child.horizontalGroupId;
                  if(helperGroupId != -1) {
                     break;
                  }
               }

               if(orientation == 1) {
                  helperGroupId = child.verticalGroupId;
                  if(helperGroupId != -1) {
                     break;
                  }
               }

               ++index;
            }

            if(helperGroupId != -1) {
               for(int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                  WidgetCluster candidate = groups.get(groupIndex);
                  if(candidate.id == helperGroupId) {
                     group = candidate;
                     break;
                  }
               }
            }
         }

         if(group == null) {
            group = new WidgetCluster(orientation);
         }

         // Whether it was found through a helper child or newly built, the cluster is appended to
         // the list.
         groups.add(group);
      }

      // Anchors are walked only when add returns true. The same list and cluster are passed down
      // so the anchors' widgets can merge in.
      if(group.add(widget)) {
         if(widget instanceof GuideWidget) {
            GuideWidget guide = (GuideWidget)widget;
            // A guide's own anchor joins with the opposite orientation flag to the guide's
            // orientation value.
            guide.anchor.addToGroup(guide.orientation == 0 ? 1 : 0, groups, group);
         }

         if(orientation == 0) {
            widget.horizontalGroupId = group.id;
            widget.startAnchor.addToGroup(orientation, groups, group);
            widget.endAnchor.addToGroup(orientation, groups, group);
         } else {
            widget.verticalGroupId = group.id;
            widget.topAnchor.addToGroup(orientation, groups, group);
            widget.baselineAnchor.addToGroup(orientation, groups, group);
            widget.bottomAnchor.addToGroup(orientation, groups, group);
         }

         widget.centerAnchor.addToGroup(orientation, groups, group);
      }

      return group;
   }

   /**
    * Returns the first cluster whose id matches, or null if no cluster matches, including when the
    * list is empty.
    */
   public static WidgetCluster findGroupById(ArrayList<WidgetCluster> groups, int id) {
      int size = groups.size();

      for(int index = 0; index < size; ++index) {
         WidgetCluster group = groups.get(index);
         if(id == group.id) {
            return group;
         }
      }

      return null;
   }

   public static boolean isWrapOrFixed(SolverWidget.Behaviour parentHorizontal, SolverWidget.Behaviour parentVertical, SolverWidget.Behaviour horizontal, SolverWidget.Behaviour vertical) {
      SolverWidget.Behaviour matchParent = SolverWidget.Behaviour.MATCH_PARENT;
      SolverWidget.Behaviour wrapContent = SolverWidget.Behaviour.WRAP_CONTENT;
      SolverWidget.Behaviour fixed = SolverWidget.Behaviour.FIXED;
      boolean result;
      // An axis counts when it is FIXED or WRAP_CONTENT, or MATCH_PARENT under a parent that is
      // not WRAP_CONTENT. For example, horizontal MATCH_PARENT under a WRAP_CONTENT parent fails
      // here.
      if(horizontal != fixed && horizontal != wrapContent && (horizontal != matchParent || parentHorizontal == wrapContent)) {
         result = false;
      } else {
         result = true;
      }

      // This is reached with a false result only when the horizontal axis failed, so the vertical
      // axis alone decides. For example, a vertical FIXED still gives true.
      if(!result && vertical != fixed && vertical != wrapContent && (vertical != matchParent || parentVertical == wrapContent)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }
}
