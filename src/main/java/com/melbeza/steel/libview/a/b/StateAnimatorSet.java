/*
 * Plays, on a weakly held view, the animator of the first entry whose state specs match the state
 * passed to setState. addState registers entries, setTarget binds the view, and setState cancels
 * the previously active animation before starting a newly matched one. A per-instance
 * AnimatorCleanupListener on every added animator clears its target and runningAnimator when an
 * animation ends. clone copies entries with cloned animators and a fresh listener, but no target
 * or active state.
 */
package com.melbeza.steel.libview.a.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.util.StateSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 属性动画状态集合
 */
public class StateAnimatorSet implements Cloneable {

  /**
   * 属性动画条目
   */
  public static class StateAnimatorEntry {
    final int[] states;
    final Animator animator;

    public Animator getAnimator() {
      return animator;
    }

    public int[] getStates() {
      return states;
    }

    private StateAnimatorEntry(int[] states, Animator animator) {
      this.states = states;
      this.animator = animator;
    }
  }

  /**
   * 状态动画列表（带状态）
   */
  private ArrayList<StateAnimatorEntry> entries = new ArrayList<>();

  /**
   * 目标view
   */
  private WeakReference<View> targetViewRef;

  /**
   * 监听动画结束事件
   */
  private AnimatorListenerAdapter animatorListener;

  /**
   * 当前激活的状态动画
   */
  private StateAnimatorEntry activeEntry = null;

  /**
   * 正在执行的属性动画
   */
  Animator runningAnimator = null;

  /**
   * 标记
   */
  private int flags;

  public StateAnimatorSet() {
    initListener();
  }

  /**
   * 取消runningAnimation
   */
  private void cancel() {
    if (runningAnimator != null) {
      runningAnimator.cancel();
      runningAnimator = null;
    }
  }

  /**
   * Unbinds every animator from the view and forgets the target and active state without
   * cancelling, so the next setState with any match starts its animator afresh.
   */
  private void clear() {
    final int count = entries.size();
    for (int i = 0; i < count; i++) {
      StateAnimatorEntry entry = entries.get(i);
      entry.animator.setTarget(null);
    }
    targetViewRef = null;
    activeEntry = null;
    runningAnimator = null;
  }

  /**
   * Each instance owns its own listener so that cleanup updates this set rather than the set it
   * was cloned from.
   */
  private void initListener() {
    animatorListener = new AnimatorCleanupListener(this);
  }

  public Animator getRunningAnimator() {
    return runningAnimator;
  }

  public View getTargetView() {
    return targetViewRef == null ? null : targetViewRef.get();
  }

  public ArrayList<StateAnimatorEntry> getEntries() {
    return entries;
  }

  public void endRunning() {
    if (runningAnimator != null) {
      runningAnimator.end();
    }
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  @Override
  public StateAnimatorSet clone() {
    try {
      StateAnimatorSet clone = (StateAnimatorSet) super.clone();
      // Resetting the copied fields keeps the clone from sharing the source's list, view, running
      // animator or listener.
      clone.entries = new ArrayList<>(entries.size());
      clone.activeEntry = null;
      clone.runningAnimator = null;
      clone.targetViewRef = null;
      clone.animatorListener = null;
      clone.initListener();

      final int count = entries.size();
      for (int i = 0; i < count; i++) {
        StateAnimatorEntry entry = entries.get(i);
        Animator cloneAnim = entry.animator.clone();
        // A cloned animator carries the source's listener, which is removed here before addState
        // attaches the clone's own.
        cloneAnim.removeListener(animatorListener);

        clone.addState(entry.states, cloneAnim);
      }
      clone.setFlags(getFlags());
      return clone;
    } catch (CloneNotSupportedException e) {
      if (Build.VERSION.SDK_INT >= 19) {
        throw new AssertionError("cannot clone state list animator", e);
      } else {
        throw new Error("cannot clone state list animator", e);
      }
    }
  }

  /**
   * Order matters: setState takes the first entry whose specs match, so more specific specs must
   * be added earlier.
   */
  public void addState(int[] specs, Animator animator) {
    StateAnimatorEntry entry = new StateAnimatorEntry(specs, animator);
    entry.animator.addListener(animatorListener);
    entries.add(entry);
  }

  /**
   * Passing the current view does nothing; switching views first clears bindings to the old one,
   * and passing null leaves no target.
   */
  public void setTarget(View view) {
    final View current = getTargetView();
    if (current == view) {
      return;
    }
    if (current != null) {
      clear();
    }
    if (view != null) {
      targetViewRef = new WeakReference<>(view);
    }
  }

  public void setState(int[] state) {
    StateAnimatorEntry found = null;
    final int count = entries.size();
    for (int i = 0; i < count; i++) {
      StateAnimatorEntry entry = entries.get(i);
      if (StateSet.stateSetMatches(entry.states, state)) {
        found = entry;
        break;
      }
    }
    // The same entry as before, including both being null, leaves the current animation running.
    if (found == activeEntry) {
      return;
    }
    // The previous animation is cancelled only if an entry was active; a null found then leaves
    // nothing running.
    if (activeEntry != null) {
      cancel();
    }
    activeEntry = found;
    if (found != null) {
      startEntry(found);
    }
  }

  private void startEntry(StateAnimatorEntry entry) {
    // Targets the view at start time, which is null if the view was collected or never set.
    entry.animator.setTarget(getTargetView());
    runningAnimator = entry.animator;
    runningAnimator.start();
  }

  public int getFlags() {
    return flags;
  }

  public void addFlags(int flag) {
    flags |= flag;
  }
}
