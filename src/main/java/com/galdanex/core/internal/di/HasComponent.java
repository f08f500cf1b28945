package com.galdanex.core.internal.di;

/**
 * Interface to represent that a class uses a C (component) object.
 */
public interface HasComponent<C> {
  /**
   * Implementers return the component that callers use for injection.
   */
  C getComponent();
}
