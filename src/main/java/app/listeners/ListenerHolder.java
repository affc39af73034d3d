package app.listeners;

import observable.Observable;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a set of listeners together with the [Observable] they relate to.
 */
public final class ListenerHolder {
  /** Registered listeners. */
  public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

  /** The current observable; null until set. */
  public volatile Observable source;
}
