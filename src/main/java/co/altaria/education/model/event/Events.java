/*
 * Groups two empty static nested classes that carry no data.
 */
package co.altaria.education.model.event;

public class Events {
    public static class ArticlesUpdateEvent {

    }

    public static class CategoriesUpdateEvent{

    }

}
