package app.model;

/**
 * The class the "user" node is mapped into; its fields are those of AdUnitSettings.
 */
public class AppConfig extends AdUnitSettings {
}
