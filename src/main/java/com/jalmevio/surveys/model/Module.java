/*
 * Describes a module by id, type id, an integer icon, title and description. The five-argument
 * constructor fills every field, while the no-argument one leaves the ints at 0 and the strings
 * null. There are no setters, so only code in this package can change a module afterwards.
 */
package com.jalmevio.surveys.model;

/** A row of the survey module's local database, filled by Database from its columns. */
public class Module {
    int id;
    int moduleTypeId;
    int icon;
    String title;
    String description;

    public Module() {
    }

    public Module(int id, int moduleTypeId, int icon, String title, String description) {
        this.id = id;
        this.moduleTypeId = moduleTypeId;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public int getModuleTypeId() {
        return moduleTypeId;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
