// Stand-in for stark ApiManager: hands out the api objects.
package stark.common.apis;

public class ApiManager {

    private static final HumanApi HUMAN_API = new HumanApi();

    public static HumanApi humanApi() {
        return HUMAN_API;
    }
}
