/*
 * A singleton producer that always returns the fixed screen title; its single instance is created
 * in the static initializer.
 */
package app.inspections;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final
class TitleProvider extends Lambda implements Producer {
  public final static TitleProvider INSTANCE;

  @Override
  public final
  String create() {
    return "Add Inspections to Route";
  }

  TitleProvider() {
    super(0);
  }

  static {
    TitleProvider provider = new TitleProvider();
    INSTANCE = provider;
  }
}
