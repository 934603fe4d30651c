/*
 * Firebase component factory: create passes the container to AbtRegistrar.a and returns that
 * result unchanged, and the int constructor ignores its argument.
 */
package app.firebase;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
  public AbtComponentFactory() {}

  public AbtComponentFactory(int i) {}

  @Override
  public Object create(ComponentContainer container) {
    return AbtRegistrar.a(container);
  }
}
