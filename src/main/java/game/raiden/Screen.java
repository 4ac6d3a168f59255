/*
 * Defines the lifecycle each game screen answers to, from init and show through render and update
 * to dispose. NullScreen is a do-nothing implementation given out as one shared instance, so code
 * holding a Screen always has an object to call.
 */
package game.raiden;

/**
 * 
 * 文件名称: Screen 
 * 描述: 场景的切换控制
 * 
 */
public interface Screen
{
    /*场景初始化*/
    public void init();

    /*获取是否初始化*/
    public boolean isInitialized();

    /*显示*/
    public void show();

    /*隐藏*/
    public void hide();

    /*获取暂停*/
    public void pause();

    /*获取继续*/
    public void resume();

    /*渲染*/
    public void render(float delta);

    /*更新*/
    public void update(float delta);
    
    /*改变大小*/
    public void resize(int width, int height);

    /*释放资源*/
    public void dispose();

    /**
     * 
     * 文件名称: NullScreen
     *
     * 描述: 防止空指针异常
     *
     */
    static class NullScreen implements Screen
    {
        /**
         * Created lazily by getNullScreen and then reused for every later call.
         */
        private static Screen mScreen = null;

        /**
         * The private constructor leaves getNullScreen as the only way to get an instance.
         */
        private NullScreen()
        {
           
        }

        @Override
        public void pause()
        {
            
        }

        @Override
        public void dispose()
        {
           
        }

        @Override
        public void show()
        {
            
        }

        @Override
        public void hide()
        {
           
        }

        @Override
        public void resume()
        {
           
        }

        @Override
        public boolean isInitialized()
        {
            // Always reports false, since init does nothing.
            return false;
        }

        @Override
        public void init()
        {
            
        }

        @Override
        public void render(float delta)
        {
        	
        }

        @Override
        public void update(float delta)
        {
           
        }

        @Override
        public void resize(int width, int height)
        {
           
        }

        /**
         * 得到ScreenNull
         * */
        public static Screen getNullScreen()
        {
            if (mScreen == null)
            {
                mScreen = new NullScreen();
            }
            return mScreen;
        }

    }
}
