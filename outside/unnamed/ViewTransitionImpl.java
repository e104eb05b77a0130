/*
 * Base for transition helpers that handle transitions as plain Objects: subclasses supply the
 * abstract operations, while the concrete methods work on views. addTransitionTargetImpl gathers
 * named views from a view tree into a list, and getBoundsOnScreen turns a view's bounds into
 * screen coordinates for an epicenter. captureTransitionNames and setNameOverrides clear
 * transition names and move them to other views; setNameOverrides restores its changes through a
 * one-shot pre-draw listener, so the swap lasts only until the scene root's next draw.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ViewTransitionImpl {

    public abstract void addTarget(Object transition, View view);

    public abstract void addTargets(Object transition, ArrayList targets);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot,
                                                Object transition);

    public abstract boolean canHandleRemoveTransition(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract void combineTransitions(Object enterTransition,
            Object exitTransition, ArrayList enteringViews, Object sharedElementTransition, ArrayList sharedElementViews,
            Object overlayTransition, ArrayList overlayViews);

    public abstract void removeTarget(Object transition, View view);

    public abstract void replaceTarget(Object transition,
            View view, ArrayList views);

    public abstract void replaceTargets(Object transition,
            ArrayList targetsOld, ArrayList targetsNew);

    public abstract void setEpicenterRect(Object transition,
            Rect epicenter);

    /**
     * Runs the given runnable right away.
     *
     *  @param runnable The work to run.
     */
    public void runImmediately(final Fragment in, final Object inParent, final CancellationSignal cancellationSignal,
                               final Runnable runnable) {
        // The fragment, parent object and cancellation signal are not read, and the runnable runs
        // on the calling thread before this returns.
        runnable.run();
    }

    /**
     * Compares by identity and only among indexes below start, so views appended at or after start
     * are never checked; with start 0 the result is always false.
     */
    public static boolean containsTransitionView(final List views, final View t, final int start) {
        for (int i = 0; i < start; i++) {
            if (views.get(i) == t) {
                return true;
            }
        }
        return false;
    }

    public static void addTransitionTargetImpl(final List views, final View t) {
        // Duplicates are checked only against the entries present before this call, and the scan
        // below begins at this index.
        final int start = views.size();
        if (containsTransitionView(views, t, start)) {
            return;
        }
        // An unnamed t is not added, so the loop below finds nothing after start and none of its
        // children are visited.
        if (ViewCompat.getTransitionName(t) != null) {
            views.add(t);
        }
        int currentIndex;
        // The list grows while this loop runs, so the tree is walked breadth first; only named
        // children are appended, so views below an unnamed group are never reached. Example: G
        // named, holding B named and C unnamed with D named inside, adds G and B but not D.
        for (currentIndex = start; currentIndex < views.size(); currentIndex++) {
            final View view = (View) views.get(currentIndex);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                final int count = viewGroup.getChildCount();
                for (int index = 0; index < count; index++) {
                    final View child = viewGroup.getChildAt(index);
                    if (!containsTransitionView(views, child, start)
                        && ViewCompat.getTransitionName(child) != null) {
                        views.add(child);
                    }
                }
            }
        }
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void getBoundsOnScreen(View view, Rect epicenter) {
        // A view that has not been laid out leaves epicenter unchanged.
        if (!ViewCompat.isLaidOut(view)) {
            return;
        }
        final RectF bounds = new RectF();
        // The rect starts in the view's own coordinates, takes its matrix, then moves into the
        // parent's coordinates by the view's left and top.
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        view.getMatrix().mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            final View parentView = (View) parent;

            // Each pass removes the ancestor's scroll, applies its matrix, then adds its position,
            // moving the rect up one level; the walk ends at the first parent that is not a View.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());

            parentView.getMatrix().mapRect(bounds);

            bounds.offset(parentView.getLeft(), parentView.getTop());

            parent = parentView.getParent();
        }

        // Adding the root view's screen location gives screen coordinates. Example: a 100 by 50
        // view at left 10, top 20 in a root parent at 0,0 scrolled down 5, with identity matrices
        // and the root at screen 0,60, ends as 10,75,110,125.
        final int[] location = new int[2];
        view.getRootView()
                .getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);

        // Each edge is rounded on its own, so the int width or height can differ by one from the
        // float size.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                Math.round(bounds.bottom));
    }

    public ArrayList captureTransitionNames(ArrayList views) {
        // Names come back in the views' order, nulls included, so index i matches views.get(i),
        // and every view is left without a transition name.
        ArrayList transitionNames = new ArrayList();
        int numViews = views.size();
        for (int i = 0; i < numViews; i++) {
            View view = (View) views.get(i);
            transitionNames.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return transitionNames;
    }

    /**
     * Clears the transition names of the given views, hands each name to the target view whose
     * source name it maps to, and puts all names back before the next draw.
     *
     * @param sceneRoot     View whose next draw restores the names.
     * @param views         Views whose transition names are cleared.
     * @param use           Target views.
     * @param source        The original names of the target views.
     * @param originalNames Map from a view's transition name to a source name.
     */
    public void setNameOverrides(
            final View sceneRoot,
            final ArrayList views,
            final ArrayList use,
            final ArrayList source,
            final Map originalNames) {
        // Both loops run use.size() times, so views and source must hold at least that many
        // entries.
        final int count = use.size();
        final ArrayList<String> inNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = (View) views.get(i);
            String name = ViewCompat.getTransitionName(view);
            inNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                // Each named view's name needs an entry in originalNames, since inName is
                // dereferenced; only the first target whose source name matches receives the name.
                // Example: views[0] named a, originalNames a to x, source [x] and use [U] give U
                // the name a until the next draw.
                String inName = (String) originalNames.get(name);
                for (int j = 0; j < count; j++) {
                    if (inName.equals(source.get(j))) {
                        ViewCompat.setTransitionName((View) use.get(j), name);
                        break;
                    }
                }
            }
        }

        OneShotPreDrawListener.add(
                sceneRoot,
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < count; i++) {
                            // Targets get their source names back before the cleared views get
                            // their captured ones, so a view present in both lists ends with its
                            // captured name.
                            ViewCompat.setTransitionName((View) use.get(i),
                                    (String) source.get(i));
                            ViewCompat.setTransitionName((View) views.get(i),
                                    (String) inNames.get(i));
                        }
                    }
                });
    }

    public abstract Object mergeTransitionsTogetherImpl(Object transition1,
            Object transition2, Object transition3);

    public abstract Object mergeTransitionsInSequenceImpl(Object transition1,
            Object transition2, Object transition3);

    public abstract void setSharedTargets(Object transition, View nonExistentView,
            final ArrayList names);

    public abstract Object copyTransition(Object transition);
}
