package app.sqlite;

public interface SqlOpenHelperFactory {

    /**
     * Builds the open helper from the given configuration object.
     */
    SqlOpenHelper create(ReflectionFactory configuration);

}
