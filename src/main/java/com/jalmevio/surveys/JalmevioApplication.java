package com.jalmevio.surveys;

/**
 * The survey module's application type, under which its screens and the host's adapters reach the
 * image helpers; ParentApplication holds them, and the host application derives from this class.
 */
public class JalmevioApplication extends ParentApplication {
}
