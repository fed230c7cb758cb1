<%-- Entry: the home page of the restricted area (asks for the login first) --%>
<% response.sendRedirect(request.getContextPath() + "/app/sec/inicio.jsp"); %>
