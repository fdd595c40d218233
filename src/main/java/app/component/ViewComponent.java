/*
 * Marker interface with no members, implemented by AppComponent.ViewComponentImpl.
 */
package app.component;

public interface ViewComponent {
}
